/*
 * Suspending MiddleLayer extension that hands the maintenance check to the maintenance object.
 */
package com.bralevo.middle

suspend fun MiddleLayer.checkMaintenance() {
    maintenance.checkMaintenanceHappening()
}
