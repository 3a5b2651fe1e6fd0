package app.assets.ui

/**
 * Where a network-backed screen resource stands; the list screens also use it for their footer row.
 * Callers dispatch on the ordinal: 0 loading, 1 loading more (footer), 2 success, 3 empty, 4 error,
 * 5 footer with the last-page count.
 */
enum class ResourceState {
    LOADING,
    PROGRESS,
    SUCCESS,
    EMPTY,
    ERROR,
    LAST_PAGE_COUNT_FOOTER,
}
