/*
 * Stand-in for the drjacky ImagePicker library, which no registry here serves: where the picked
 * image comes from.
 */
package com.github.drjacky.imagepicker.constant;

public enum ImageProvider {
    GALLERY
}
