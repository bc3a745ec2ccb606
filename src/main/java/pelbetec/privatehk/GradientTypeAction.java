/*
 * Turns the parameters line into a GradientConfiguration.Type, sets it on the sidecar manager's
 * gradient factory and prints the chosen type. An empty line or an unknown name only prints a
 * message.
 */
package pelbetec.privatehk;

import java.awt.Component;

import jclient.ClientApp;

import jutils.ArrayUtils;

import scanner.sidecar.gradient.GradientConfiguration;

/**
 * Switches the gradient indicator of the scanner sidecars to the type named in the parameters
 * line (a GradientConfiguration.Type name, e.g. BACKEND_DRIVEN); the sidecar manager's gradient
 * factory then rebuilds the open sidecar windows.
 */
class GradientTypeAction extends PrivateHotkeyAction {
    final SimulationMgr owner;

    GradientTypeAction(SimulationMgr owner, String label) {
        super(label);
        this.owner = owner;
    }

    @Override
    public void perform(ClientApp app, Component source) {
        if (ArrayUtils.isEmpty(getParams())) {
            output().println("Enter a gradient type, e.g. BACKEND_DRIVEN");
            return;
        }
        // Upper-casing lets "backend_driven" match BACKEND_DRIVEN, but valueOf still needs the
        // exact constant name, so inner spaces or other spellings end in the unknown-type message.
        String name = getParams().trim().toUpperCase();
        GradientConfiguration.Type type;
        try {
            type = GradientConfiguration.Type.valueOf(name);
        } catch (IllegalArgumentException e) {
            output().println("Unknown gradient type: " + name);
            return;
        }
        app.getSidecarManager().getGradientFactory().setType(type);
        output().println("Gradient type: " + type);
    }
}
