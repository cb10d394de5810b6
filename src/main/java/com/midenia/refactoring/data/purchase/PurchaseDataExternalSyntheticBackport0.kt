package com.midenia.refactoring.data.purchase
