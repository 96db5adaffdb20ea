// Stand-in for the drjacky image picker (not served here): where the picker takes its image from.
package com.github.drjacky.imagepicker.constant;

public enum ImageProvider { GALLERY, CAMERA, BOTH }
