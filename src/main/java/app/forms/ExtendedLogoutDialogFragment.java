package app.forms;

/**
 * The bottom-sheet alert on its own injection layer (HiltFragmentBase); it behaves as
 * LogoutDialogFragment.
 */
public class ExtendedLogoutDialogFragment extends HiltFragmentBase {
}
