// Stand-in for Fragmentation (me.yokeyword.fragmentation): only the members this app calls, on androidx fragments.
package me.yokeyword.fragmentation;

/** A fragment that SupportActivity can load, show and hide, told when it becomes (in)visible. */
public interface ISupportFragment {

    void onSupportVisible();

    void onSupportInvisible();
}
