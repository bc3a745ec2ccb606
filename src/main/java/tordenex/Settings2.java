package tordenex;

/** The settings a basket command runs with (no command reads any yet). */
interface Settings2 {
}
