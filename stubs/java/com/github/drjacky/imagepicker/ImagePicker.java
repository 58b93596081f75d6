/*
 * Stand-in for the drjacky ImagePicker library, which no registry here serves. Its builder makes an
 * Intent that asks the host for one image from the gallery (ACTION_GET_CONTENT, image/*); the
 * host's picker answers through the caller's activity result with the picked file's Uri as the
 * result data. There is no crop screen here: the image comes back as the host gives it.
 */
package com.github.drjacky.imagepicker;

import android.app.Activity;
import android.content.Intent;

import com.github.drjacky.imagepicker.constant.ImageProvider;

public class ImagePicker {

    public static final Companion Companion = new Companion();

    public static Builder with(Activity activity) {
        return Companion.with(activity);
    }

    public static final class Companion {
        private Companion() {
        }

        public Builder with(Activity activity) {
            return new Builder();
        }
    }

    public static class Builder {

        Builder() {
        }

        public Builder galleryOnly() {
            return this;
        }

        public Builder provider(ImageProvider provider) {
            return this;
        }

        public Builder crop() {
            return this;
        }

        public Builder crop(float x, float y) {
            return this;
        }

        public Intent createIntent() {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            return intent;
        }
    }
}
