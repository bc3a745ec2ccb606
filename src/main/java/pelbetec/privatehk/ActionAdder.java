/*
 * Hands each action it accepts straight to the simulation manager's addAction, so producers need
 * only an ActionConsumer.
 */
package pelbetec.privatehk;

class ActionAdder implements ActionConsumer
{

    ActionAdder( SimulationMgr sim )
    {
        m_sim = sim;
    }

    public void accept( PrivateHotkeyAction action )
    {
        m_sim.addAction( action );
    }

    private final SimulationMgr m_sim;

}
