package app.login.ui;

/** The screen that hosts the server sheet (LoginFragment): the login screen. */
public interface ActivityHost {
}
