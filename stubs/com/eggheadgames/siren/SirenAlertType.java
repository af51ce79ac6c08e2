// Stand-in for Siren's SirenAlertType: FORCE offers only "Update"; SKIP also offers "Next time"
// and "Skip this version".
package com.eggheadgames.siren;

public enum SirenAlertType {
    /**
     * The library also has OPTION and NONE.
     */
    FORCE, SKIP
}
