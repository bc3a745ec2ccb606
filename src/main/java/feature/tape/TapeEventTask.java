/*
 * Runnable that delivers one tape event type to all status listeners of its controller when run;
 * fireEvent schedules it.
 */
package feature.tape;

class TapeEventTask implements Runnable {
    final TapeEvent.Type type;
    final TapeController controller;

    TapeEventTask(TapeController controller, TapeEvent.Type tapeType) {
        this.controller = controller;
        this.type = tapeType;
    }

    @Override
    public void run() {
        TapeController.notifyListenersOf(this.controller, this.type);
    }
}
