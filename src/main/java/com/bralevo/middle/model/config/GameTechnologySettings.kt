/*
 * Maps string keys to GameTechnologySettingWrapper values with unchanged HashMap behavior.
 */
package com.bralevo.middle.model.config

import com.bralevo.unified.commons.model.GameTechnologySettingWrapper

class GameTechnologySettings : HashMap<String, GameTechnologySettingWrapper>()
