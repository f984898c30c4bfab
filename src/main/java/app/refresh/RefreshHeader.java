/*
 * Marks a RefreshComponent as a header without adding members.
 */
package app.refresh;

public interface RefreshHeader extends RefreshComponent {
}
