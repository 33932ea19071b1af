// Stand-in for the unserved AppIntro (com.github.AppIntro:AppIntro): only the members this app calls.
package com.github.appintro;

/** How pages move while the intro is swiped. */
public enum AppIntroPageTransformerType {
    /** Pages turn about their vertical axis as they slide. */
    Flow
}
