// Replacement salon web services: module jobs.
package salonserver;

class ModuleRoutes {

    static void register(SalonServer s) {
    }
}
