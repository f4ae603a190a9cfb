/*
 * Stand-in for the Agora RTC SDK 3.x (io.agora.rtc), written from the app's calls. A plain
 * stand-in for the device and media service: no camera, microphone or network media.
 */
package io.agora.rtc.video;

/**
 * Beauty filter levels, each from 0 to 1.
 */
public class BeautyOptions {
    public float lighteningLevel;
    public float smoothnessLevel;
    public float rednessLevel;
}
