package jalrotor.base;

/** What an account window section shows besides its table (the portfolio section has nothing more: null). */
public class SectionData {
}
