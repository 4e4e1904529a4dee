// Replacement salon web services: account jobs.
package salonserver;

class AccountRoutes {

    static void register(SalonServer s) {
    }
}
