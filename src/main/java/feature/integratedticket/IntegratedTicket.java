package feature.integratedticket;

/** The integrated ticket feature (ApplicationComponents gives the session's one). */
public interface IntegratedTicket {
}
