/*
 * Contract for passing a chosen menu command code on for handling, with a boolean result.
 */
package com.qualcomm.QCARSamples.ImageTargets.ui.SampleAppMenu;

public interface SampleAppMenuInterface
{
    public boolean menuProcess(int command);
}
