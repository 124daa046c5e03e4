package server;

/** The platform server stand-in's routes of one area (see PlatformServer). */
class CoreRoutes {
    static void register(final PlatformServer server) {
    }
}
