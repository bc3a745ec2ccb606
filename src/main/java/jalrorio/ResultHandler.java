/*
 * Receives responses and hands each one to the controller's dispatcher, together with a new
 * callback bound to this handler.
 */
package jalrorio;

class ResultHandler implements ResponseListener {
    final ComboController editor;

    ResultHandler(ComboController editor) {
        this.editor = editor;
    }

    @Override
    public void onResponse(Response response) {
        editor.dispatcher.dispatch(response,
            new ResponseCallback(this));
    }
}
