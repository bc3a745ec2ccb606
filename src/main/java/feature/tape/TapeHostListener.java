package feature.tape;

import jclient.HostListener;

/** Receive host notifications about the current MD contract (quotes, level2, etc) */
class TapeHostListener implements HostListener {
    /**
     * Declares no methods. Its identity is what gets added to and removed from contracts.
     */
    final TapeController controller;

    TapeHostListener(TapeController tapeController) {
        this.controller = tapeController;
    }

}
