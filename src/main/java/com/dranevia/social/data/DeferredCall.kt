package com.dranevia.social.data
