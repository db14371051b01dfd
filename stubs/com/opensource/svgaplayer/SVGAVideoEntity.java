package com.opensource.svgaplayer;

/**
 * Stand-in for the SVGA player's parsed animation (the library is not served): the file's bytes,
 * as read; no renderer is rebuilt.
 */
public class SVGAVideoEntity {
    private final byte[] data;

    public SVGAVideoEntity(byte[] data) {
        this.data = data;
    }
}
