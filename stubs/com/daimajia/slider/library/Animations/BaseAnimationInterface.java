// Stand-in for daimajia Slider's BaseAnimationInterface (slide animations are not played).
package com.daimajia.slider.library.Animations;

/**
 * Empty here; the library's interface declares hooks for pages leaving and entering the screen.
 */
public interface BaseAnimationInterface {
}
