// Plain stand-in for the support library's NestedScrollingParent: refresh-layout-kernel 2.1.0 (the
// served SmartRefreshLayout) is built against android.support and names it as a supertype, so the
// type must resolve for code that calls SmartRefreshLayout. SmartRefreshLayout has the methods.
package android.support.v4.view;

/**
 * Declares none of the real interface's nested-scroll methods.
 */
public interface NestedScrollingParent {
}
