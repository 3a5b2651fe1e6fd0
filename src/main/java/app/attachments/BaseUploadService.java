/*
 * Abstract service base that declares itself a generated-component manager and defines a zero
 * flags constant.
 */
package app.attachments;

import android.app.Service;

import dagger.hilt.internal.GeneratedComponentManager;

public abstract class BaseUploadService extends Service implements GeneratedComponentManager<Object> {
    public static final int DEFAULT_FLAGS = 0;
}
