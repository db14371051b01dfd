package com.luck.picture.lib.entity;

/**
 * Stand-in for PictureSelector's picked file (the library is not served). The system picker
 * neither compresses nor crops, so both paths are the picked file's own.
 */
public class LocalMedia {
    private final String path;

    public LocalMedia(String path) {
        this.path = path;
    }

    public boolean isCompressed() {
        return false;
    }

    public String getCompressPath() {
        return path;
    }

    public String getCutPath() {
        return path;
    }
}
