package server;

/** The platform server stand-in's routes of one area (see PlatformServer). */
class MineRoutes {
    static void register(final PlatformServer server) {
    }
}
