/*
 * Holds the Application and the ImageConfig given at construction, and never changes them. The
 * getters return exactly those references, and nothing checks them for null.
 */
package component;

import android.app.Application;

import image.ImageConfig;

/**
 * Holds the application together with its default image settings.
 */
public final class ComponentHolder {
    private final Application application;
    private final ImageConfig imageConfig;

    public ComponentHolder(Application application, ImageConfig imageConfig) {
        this.application = application;
        this.imageConfig = imageConfig;
    }

    public Application getApplication() {
        return application;
    }

    public ImageConfig getImageConfig() {
        return imageConfig;
    }
}
