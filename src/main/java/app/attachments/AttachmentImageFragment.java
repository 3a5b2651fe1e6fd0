/*
 * Shows one attachment image full-screen from a URI passed in the fragment arguments, with a
 * title, a close button and a share button. onCreate parses the "file_uri" argument into fileUri.
 * onCreateView inflates the layout, checks that every required child exists and builds the
 * binding, which is non-null only between onCreateView and onDestroyView. onViewCreated then reads
 * fileUri, sets the title, wires both buttons and queues a Coil load into the image view. onAttach
 * and onDetach bracket the screen with matching start and end calls to the analytics screen
 * tracker, plus debug log lines.
 */
package app.attachments;

import android.content.Context;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.camera.TaggedHolder;
import app.layouts.EmptyStateBinding;
import app.databinding.AttachmentImageBinding;
import app.image.ImageLoadListener;
import app.support.FileUtils;

import coil.Coil;
import coil.ImageLoader;
import coil.request.ImageRequest;

import com.zoho.apptics.DebugLogger;
import com.zoho.apptics.analytics.internal.di.ZAnalyticsGraph;

import kotlin.jvm.internal.Intrinsics;

public final class AttachmentImageFragment extends BaseHiltFragment {
    /**
     * Null when the arguments are missing or have no "file_uri" entry; the share listener reads
     * this field directly at click time.
     */
    public Uri fileUri;
    /**
     * Cleared in onDestroyView so the fragment does not keep views after they are gone; getBinding
     * and onViewCreated throw if they run while it is null.
     */
    public AttachmentImageBinding binding;

    @Override
    public final void onAttach(Context context) {
        // Throws at once if the framework passes a null context, before any superclass work.
        Intrinsics.checkNotNullParameter(context, "context");
        super.onAttach(context);

        DebugLogger.logDebug(DebugLogger.INSTANCE, "AttachmentImageview".concat(" screen attached."));
        // Paired with endFragmentScreen in onDetach, so each attach opens exactly one tracked
        // screen.
        ZAnalyticsGraph.getScreenTracker().startFragmentScreen("AttachmentImageview");
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BaseBundle arguments = getArguments();
        String uriString;
        Uri uri;
        // uriString is assigned inside the condition, so Uri.parse only ever sees a non-null
        // string.
        if (arguments != null && (uriString = arguments.getString("file_uri")) != null) {
            uri = Uri.parse(uriString);
        } else {
            uri = null;
        }
        this.fileUri = uri;
        BaseBundle arguments2 = getArguments();
        if (arguments2 != null) {
            arguments2.getString("content_url");
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");

        // Inflated with attachToRoot false because the fragment manager adds the returned root to
        // the container itself.
        View view = inflater.inflate(2131492988, container, false);
        // id always holds the view being looked up, so the exception at the end names the first
        // child that was missing.
        int id = 2131296453;
        // Children are looked up in a fixed order; a null at any step drops out of the nested ifs
        // to the throw.
        AppCompatImageView closeButton = (AppCompatImageView) ViewBindings.findChildViewById(view, 2131296453);

        if (closeButton != null) {
            id = 2131296474;
            AppCompatImageView shareButton = (AppCompatImageView) ViewBindings.findChildViewById(view, 2131296474);

            if (shareButton != null) {
                id = 2131296879;
                AppCompatImageView imageView = (AppCompatImageView) ViewBindings.findChildViewById(view, 2131296879);

                if (imageView != null) {
                    id = 2131297001;
                    View overlayView = ViewBindings.findChildViewById(view, 2131297001);

                    if (overlayView != null) {
                        // The overlay child is wrapped by TaggedHolder.bind; its first view is
                        // what onViewCreated hides and shows as the loading overlay.
                        TaggedHolder taggedHolder = TaggedHolder.bind(overlayView);
                        id = 2131297061;
                        View emptyView = ViewBindings.findChildViewById(view, 2131297061);

                        if (emptyView != null) {
                            // The empty-state child has to be present, but its binding is not
                            // stored in AttachmentImageBinding.
                            EmptyStateBinding.bind(emptyView);
                            id = 2131297616;

                            // This ConstraintLayout is only checked for presence and is not kept.
                            if ((ConstraintLayout) ViewBindings.findChildViewById(view, 2131297616) != null) {
                                id = 2131297734;
                                AppCompatTextView titleView = (AppCompatTextView) ViewBindings.findChildViewById(view, 2131297734);

                                if (titleView != null) {
                                    // The layout root has to be a RelativeLayout, or this cast
                                    // throws ClassCastException.
                                    RelativeLayout root = (RelativeLayout) view;
                                    binding = new AttachmentImageBinding(
                                            root,
                                            closeButton,
                                            shareButton,
                                            imageView,
                                            taggedHolder,
                                            titleView,
                                            5
                                    );

                                    Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");

                                    return root;
                                }
                            }
                        }
                    }
                }
            }
        }

        // Reached only when one lookup returned null; getResourceName turns the numeric id into a
        // readable name for the message.
        String resourceName = view.getResources().getResourceName(id);

        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // After this, getBinding throws until onCreateView runs again.
        this.binding = null;
    }

    @Override
    public final void onDetach() {
        super.onDetach();

        // One timestamp is shared by the tracker call and the log line, so both record the same
        // end time.
        long currentTimeMillis = System.currentTimeMillis();
        ZAnalyticsGraph.getScreenTracker().endFragmentScreen(currentTimeMillis);
        DebugLogger.logDebug(DebugLogger.INSTANCE, currentTimeMillis + " screen detached");
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");

        super.onViewCreated(view, savedInstanceState);

        AttachmentImageBinding safeBinding = binding;
        // Throws if this runs after the view was destroyed.
        Intrinsics.checkNotNull(safeBinding);

        ((AppCompatImageView) safeBinding.closeButton).setOnClickListener(new ImageViewClickListener(
                this, 0)
        );

        // With no fileUri only the close button is wired; the title, image and share button stay
        // as the layout defines them.
        Uri uri = fileUri;

        if (uri != null) {
            String fileName = FileUtils.getFileName(requireContext(), uri);

            // If no file name can be resolved, the title keeps its layout text.
            if (fileName != null)
                ((AppCompatTextView) safeBinding.titleView).setText(fileName);

            ((RelativeLayout) ((TaggedHolder) safeBinding.loadingOverlay).first).setVisibility(8);
            // The overlay has just been hidden with View.GONE (8), and the image view is shown
            // next.
            final AppCompatImageView it = ((AppCompatImageView) safeBinding.imageView);

            it.setVisibility(View.VISIBLE);

            View shareButton = (AppCompatImageView) safeBinding.shareButton;
            shareButton.setVisibility(View.VISIBLE);
            // Mode 1 makes this listener share fileUri instead of closing.
            shareButton.setOnClickListener(new ImageViewClickListener(
                            this, 1)
                    );

            // Reads the field again and shows the loading overlay before the request is queued;
            // the ImageLoadListener built with this fragment receives the request's callbacks.
            safeBinding = binding;

            Intrinsics.checkNotNull(safeBinding);

            ((RelativeLayout) ((TaggedHolder) safeBinding.loadingOverlay).first).setVisibility(View.VISIBLE);

            // Coil's shared loader for the image view's context.
            ImageLoader imageLoader = Coil.imageLoader(it.getContext());
            // Loads the URI into the image view with a 100 ms crossfade, showing the placeholder
            // drawable until the image arrives.
            ImageRequest request = new ImageRequest.Builder(it.getContext())
                    .data(uri)
                    .target(it)
                    .crossfade(100)
                    .placeholder(2131230942)
                    .listener(new ImageLoadListener(this))
                    .build();

            // enqueue is asynchronous, so onViewCreated returns before the image has loaded.
            imageLoader.enqueue(request);
        }
    }

    @Override
    public final ViewBinding getBinding() {
        // Same null check as onViewCreated: calling this outside the view lifetime throws.
        AttachmentImageBinding safeBinding = binding;
        Intrinsics.checkNotNull(safeBinding);
        return safeBinding;
    }
}
