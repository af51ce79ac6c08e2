// Stand-in for esafirm ImagePicker's Image: a picked image's local file path.
package com.esafirm.imagepicker.model;

public class Image {

    /**
     * Only a path here; the library's Image also has an id and a name.
     */
    private final String path;

    public Image(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
