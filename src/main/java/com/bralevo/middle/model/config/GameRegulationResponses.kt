/*
 * Maps regulation types to responses; LinkedHashMap keeps insertion order.
 */
package com.bralevo.middle.model.config

import com.bralevo.unified.commons.model.RegulationResponse
import com.bralevo.unified.commons.model.RegulationType

class GameRegulationResponses : LinkedHashMap<RegulationType, RegulationResponse>()
