/*
 * Names a string-keyed map of game integration interfaces for Gson.
 */
package com.bralevo.middle.model.config

import com.bralevo.unified.commons.model.GameIntegrationInterface

class GameIntegrationInterfaces : HashMap<String, GameIntegrationInterface>()
