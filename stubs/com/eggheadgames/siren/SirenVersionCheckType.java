// Stand-in for Siren's SirenVersionCheckType (every check runs at once).
package com.eggheadgames.siren;

public enum SirenVersionCheckType {
    /**
     * The library also offers DAILY and WEEKLY checks.
     */
    IMMEDIATELY
}
