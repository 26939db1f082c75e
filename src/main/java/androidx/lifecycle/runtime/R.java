package androidx.lifecycle.runtime;

public final class R {
    public static final class id {
        /**
         * Resource id for the tag under which a view tree stores its lifecycle owner.
         */
        public static final int view_tree_lifecycle_owner = 2131297046;
    }
}
