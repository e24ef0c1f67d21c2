package com.bralevo.unified.commons.webkit
