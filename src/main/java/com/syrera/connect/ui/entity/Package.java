package com.syrera.connect.ui.entity;

import java.io.File;

/**
 * An .apk file found on external storage by the clean screen.
 */
public class Package {

    private boolean check;
    private File file;

    public void setCheck(boolean check) {
        this.check = check;
    }

    public File getFile() {
        return file;
    }

    public void setFile(File file) {
        this.file = file;
    }
}
