package com.dranevia.social.ui.beta
