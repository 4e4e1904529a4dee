// Replacement salon web services: reward jobs.
package salonserver;

class RewardRoutes {

    static void register(SalonServer s) {
    }
}
