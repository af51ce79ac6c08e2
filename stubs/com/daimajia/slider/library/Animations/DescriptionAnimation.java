// Stand-in for daimajia Slider's DescriptionAnimation (the stand-in's slides have no description).
package com.daimajia.slider.library.Animations;

public class DescriptionAnimation implements BaseAnimationInterface {
}
