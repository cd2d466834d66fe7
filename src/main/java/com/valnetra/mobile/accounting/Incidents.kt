package com.valnetra.mobile.accounting
