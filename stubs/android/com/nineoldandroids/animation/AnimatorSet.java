/*
 * Minimal stand-in for nineoldandroids' com.nineoldandroids.animation.AnimatorSet under the
 * obfuscated names this app uses (nested d = a node, its field a = the node's animator, static
 * a(set) = the set's playing animators). The real library is kept off the classpath because its
 * names clash.
 */
package com.nineoldandroids.animation;

import java.util.ArrayList;

/**
 * Inherited start() never adds to mPlayingSet, unlike the library's.
 */
public final class AnimatorSet extends Animator {
    /** The animators of this set that have been started. */
    ArrayList<Animator> mPlayingSet = new ArrayList<Animator>();

    public static ArrayList<Animator> a(AnimatorSet set) {
        return set.mPlayingSet;
    }

    /** A node of the set: one animator. */
    public static class d {
        public Animator a;

        public d(Animator animator) {
            a = animator;
        }
    }
}
