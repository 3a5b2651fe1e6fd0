// Stand-in for androidx.camera.lifecycle.ProcessCameraProvider (CameraX is not served; a plain device with one back camera and a torch).
package androidx.camera.lifecycle;

import android.content.Context;

import androidx.camera.core.Camera;
import androidx.camera.core.CameraControl;
import androidx.camera.core.CameraInfo;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.TorchState;
import androidx.camera.core.UseCase;
import androidx.concurrent.futures.ResolvableFuture;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Binds use cases to the camera for as long as a lifecycle owner lives. */
public final class ProcessCameraProvider {

    private static ProcessCameraProvider instance;

    private final List<UseCase> bound = new ArrayList<>();
    private final Map<UseCase, LifecycleOwner> owners = new LinkedHashMap<>();
    private final DeviceCamera camera = new DeviceCamera();

    private ProcessCameraProvider() {
    }

    /**
     * The returned future is already complete, while the library's future completes only once
     * CameraX has initialized.
     */
    public static ListenableFuture<ProcessCameraProvider> getInstance(Context context) {
        synchronized (ProcessCameraProvider.class) {
            if (instance == null) {
                instance = new ProcessCameraProvider();
            }
        }
        ResolvableFuture<ProcessCameraProvider> future = ResolvableFuture.create();
        future.set(instance);
        return future;
    }

    public Camera bindToLifecycle(LifecycleOwner owner, CameraSelector selector, UseCase... useCases) {
        // The selector is ignored, and every call returns the same back camera; the library throws
        // when no camera matches. A use case that is already bound silently keeps its first owner,
        // where the library throws IllegalStateException for a use case bound to another lifecycle
        // owner.
        for (UseCase useCase : useCases) {
            if (useCase != null && !bound.contains(useCase)) {
                bound.add(useCase);
                owners.put(useCase, owner);
            }
        }
        // Use cases end with their owner's lifecycle.
        owner.getLifecycle().addObserver(new DefaultLifecycleObserver() {
            @Override
            public void onDestroy(LifecycleOwner destroyed) {
                for (UseCase useCase : new ArrayList<>(bound)) {
                    if (owners.get(useCase) == destroyed) unbind(useCase);
                }
            }
        });
        return camera;
    }

    /** The running process's provider, once an app asked for it (stubs.camera.CameraFeed hands it frames). */
    public static synchronized ProcessCameraProvider current() {
        return instance;
    }

    /** The bound use cases and the lifecycle owner each is bound for. */
    public Map<UseCase, LifecycleOwner> boundUseCases() {
        return new LinkedHashMap<>(owners);
    }

    public boolean isBound(UseCase useCase) {
        return bound.contains(useCase);
    }

    public void unbind(UseCase... useCases) {
        bound.removeAll(Arrays.asList(useCases));
        owners.keySet().removeAll(Arrays.asList(useCases));
    }

    public void unbindAll() {
        bound.clear();
        owners.clear();
        camera.torch.setValue(TorchState.OFF);
    }

    /** The device's back camera; its torch follows enableTorch. */
    static final class DeviceCamera implements Camera, CameraInfo, CameraControl {
        final MutableLiveData<Integer> torch = new MutableLiveData<>(TorchState.OFF);

        @Override
        public CameraInfo getCameraInfo() {
            return this;
        }

        @Override
        public CameraControl getCameraControl() {
            return this;
        }

        @Override
        public LiveData<Integer> getTorchState() {
            return torch;
        }

        @Override
        public ListenableFuture<Void> enableTorch(boolean on) {
            torch.postValue(on ? TorchState.ON : TorchState.OFF);
            ResolvableFuture<Void> future = ResolvableFuture.create();
            future.set(null);
            return future;
        }
    }
}
