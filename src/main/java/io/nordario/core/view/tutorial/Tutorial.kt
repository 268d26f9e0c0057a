package io.nordario.core.view.tutorial

class Tutorial {
    /**
     * These are the keys of TutorialInfo.cautionMap. A non-null map must hold all three.
     */
    enum class Position {
        Left,
        Center,
        Right
    }
}
