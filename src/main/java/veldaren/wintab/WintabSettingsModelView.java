package veldaren.wintab;

import jclient.SelectionModel;

/** Extended model interface allowing access to the internal settings */
public interface WintabSettingsModelView extends WintabModelView {

    /**
     * Settings are read and replaced as one SelectionModel.
     */
    SelectionModel getSettings();

    void setSettings(SelectionModel settings);
}
