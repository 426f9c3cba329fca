/*
 * Holds one virus-table row as public fields, where packageName serves as both the name and the
 * primary key. asModel returns the item itself, viewed as a Nameable.
 */
package com.zendalor.persistence;

import com.zendalor.model.Nameable;

public class VirusItem implements Nameable {

    public String packageName;
    public String virusName;
    public boolean ignored;
    public boolean installed;
    public boolean file;

    /**
     * Argument order differs from column order: virusName comes second here but fourth in the
     * table.
     */
    public VirusItem(String packageName, String virusName, boolean ignored, boolean installed, boolean file) {
        this.packageName = packageName;
        this.virusName = virusName;
        this.ignored = ignored;
        this.installed = installed;
        this.file = file;
    }

    @Override
    public String getName() {
        return packageName;
    }

    public Nameable asModel() {
        return this;
    }

    public boolean isFile() {
        return file;
    }

    public boolean isIgnored() {
        return ignored;
    }

    public String getPackageName() {
        return packageName;
    }

    /**
     * File rows keep the file path in packageName.
     */
    public String getFilePath() {
        return packageName;
    }
}
