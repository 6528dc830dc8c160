package com.qualcomm.QCARSamples.ImageTargets;

/** A texture handed to the renderer through ImageTargetsRenderer.setTextures. */
public class Texture {
}
