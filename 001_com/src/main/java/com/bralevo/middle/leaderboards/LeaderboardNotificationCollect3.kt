package com.bralevo.middle.leaderboards
