/*
 * Marks an ItemSource by type only and adds nothing beyond fetchList.
 */
package app.core;

public interface QueryItemSource extends ItemSource {
}
